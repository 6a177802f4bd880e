package com.zalrorel.model;

public class OrderProgressBarData {
}

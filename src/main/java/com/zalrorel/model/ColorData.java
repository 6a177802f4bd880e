package com.zalrorel.model;

public class ColorData {
}

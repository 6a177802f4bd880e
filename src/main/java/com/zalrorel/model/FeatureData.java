package com.zalrorel.model;

public class FeatureData {
}

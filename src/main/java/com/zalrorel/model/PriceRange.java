package com.zalrorel.model;

public class PriceRange {
}

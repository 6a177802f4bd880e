/*
 * Holds the start and end times of a flash sale as boxed Long values, which are null when unset
 * and never checked against each other.
 */
package com.zalrorel.model;

public class FlashSaleTime {
    private Long flashSaleEndTime;
    private Long flashSaleStartTime;

    public Long getFlashSaleEndTime() {
        return flashSaleEndTime;
    }

    public Long getFlashSaleStartTime() {
        return flashSaleStartTime;
    }

    public void setFlashSaleEndTime(Long flashSaleEndTime) {
        this.flashSaleEndTime = flashSaleEndTime;
    }

    public void setFlashSaleStartTime(Long flashSaleStartTime) {
        this.flashSaleStartTime = flashSaleStartTime;
    }

}

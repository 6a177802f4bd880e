/*
 * Carries one flag, isOnBoardingFlow, which reads false until setIsOnBoardingFlow(true) is called.
 */
package com.zalrorel.model;

public class AddProductInZalroRelFragmentData {
    private boolean isOnBoardingFlow;

    public boolean getIsOnBoardingFlow() {
        return isOnBoardingFlow;
    }

    public void setIsOnBoardingFlow(boolean isOnBoardingFlow) {
        this.isOnBoardingFlow = isOnBoardingFlow;
    }
}

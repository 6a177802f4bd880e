package com.zalrorel.model;

public class TeamMemberRequestData {

    private int offset;

    public void setOffset(int offset) {
        this.offset = offset;
    }
}

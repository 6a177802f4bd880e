package com.zalrorel.model;

import java.util.List;

public class TeamMemberData {

    private List<MemberData> memberDataList;

    public List<MemberData> getMemberDataList() {
        return memberDataList;
    }
}

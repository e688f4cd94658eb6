package com.nordaro.wpad.main.securityloop;

import com.nordaro.wpad.main.essayediter.Editer;

/**
 * One block of an essay as published by EditEssayActivity: {type, Content, localPath}.
 */
public class GetSubjectContentBean extends Editer {

    public GetSubjectContentBean() {
        super(null);
    }
}

/*
 * Holds compile-time constant sets for the publishing module: integer publishing modes and string
 * EventBus message targets. Each nested annotation serves both as a constant holder and, through
 * IntDef or StringDef, as a lint check that an annotated parameter or field takes only one of the
 * listed values. With SOURCE retention the annotations are dropped after compilation, and only the
 * inlined constants remain.
 */
package com.garrilix.housepub.enums;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PubEnums {

    /**
     * Values run 0, 1, 2 and then 5, so code must compare against these constants rather than
     * assume a contiguous range.
     */
    @IntDef({PubStatus.TYPE_HOUSE_ADD, PubStatus.TYPE_HOUSE_PUB_ADD, PubStatus.TYPE_HOUSE_PUB_EDIT, PubStatus.TYPE_HOUSE_SELL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PubStatus {
        int TYPE_HOUSE_ADD = 0;
        int TYPE_HOUSE_PUB_ADD = 1;
        int TYPE_HOUSE_PUB_EDIT = 2;
        int TYPE_HOUSE_SELL = 5;
    }

    @StringDef({EventTarget.MESSAGE_SEND_HOUSE_SEARCH, EventTarget.MESSAGE_MAIN_TO_NEXT, EventTarget.MESSAGE_MAIN_GO_BACK,
            EventTarget.MESSAGE_HOUSE_PUB_SUCCESS, EventTarget.MESSAGE_HOUSE_PUB_REQUEST, EventTarget.MESSAGE_CLOSE_EDIT_PUBLIC_HOUSE_RESULT,
            EventTarget.MESSAGE_HOUSE_PUB_EXIT, EventTarget.PUB,
            EventTarget.MESSAGE_START_HOUSE_INFO, EventTarget.MESSAGE_START_UPLOAD_IMAGE, EventTarget.MESSAGE_RESULT_UPLOAD_IMAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventTarget {
        // Every target below is built by adding a suffix to PUB, so all targets share that prefix;
        // PUB itself is also a listed allowed value.
        String PUB = "PUB_";
        String MESSAGE_SEND_HOUSE_SEARCH = PUB + "MESSAGE_SEND_HOUSE_TAG";
        String MESSAGE_MAIN_TO_NEXT = PUB + "MESSAGE_MAIN_TO_NEXT";
        String MESSAGE_MAIN_GO_BACK = PUB + "MESSAGE_MAIN_GO_BACK";
        String MESSAGE_HOUSE_PUB_SUCCESS = PUB + "MESSAGE_HOUSE_PUB_SUCCESS";
        String MESSAGE_HOUSE_PUB_REQUEST = PUB + "MESSAGE_HOUSE_PUB_REQUEST";
        String MESSAGE_CLOSE_EDIT_PUBLIC_HOUSE_RESULT = PUB + "MESSAGE_CLOSE_EDIT_PUBLIC_HOUSE_RESULT";
        String MESSAGE_HOUSE_PUB_EXIT = PUB + "MESSAGE_HOUSE_PUB_EXIT";

        String MESSAGE_START_HOUSE_INFO = PUB + "MESSAGE_START_HOUSE_INFO";
        String MESSAGE_START_UPLOAD_IMAGE = PUB + "MESSAGE_START_UPLOAD_IMAGE";
        String MESSAGE_RESULT_UPLOAD_IMAGE = PUB + "MESSAGE_RESULT_UPLOAD_IMAGE";
    }
}

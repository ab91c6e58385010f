package com.alibaba.security.realidentity;

/**
 * Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity, not
 * served by any registry here): the outcome of a verification.
 */
public enum RPResult {
    /**
     * Not verified: the user left, or the check could not run.
     */
    AUDIT_NOT,
    AUDIT_PASS,
    AUDIT_FAIL
}

/*
 * Declares an empty type with no fields or methods.
 */
package com.garrilix.main.user_center.response;

public class EnableConcernFlagResponse {
}

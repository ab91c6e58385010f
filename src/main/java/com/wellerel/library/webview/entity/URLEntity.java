/*
 * Declares an entity type that has no fields or methods.
 */
package com.wellerel.library.webview.entity;

public class URLEntity {
}

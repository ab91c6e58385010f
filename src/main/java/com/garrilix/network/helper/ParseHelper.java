package com.garrilix.network.helper;

import com.google.gson.JsonElement;

/**
 * Turns the data part of a successful answer into the result handed to HttpRxCallback.onSuccess,
 * usually Object[]{tagClassName, parsedData...}.
 */
public interface ParseHelper {

    Object[] parse(JsonElement element);
}

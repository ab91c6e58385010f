package com.garrilix.dataprovider;

public final class R {
  private R() {
  }
}

package com.torvora.app.sjkh.interf;

/**
 * A payment the app that embeds the SDK offers the page.
 */
public interface Pay<A, B, C, D> {
}

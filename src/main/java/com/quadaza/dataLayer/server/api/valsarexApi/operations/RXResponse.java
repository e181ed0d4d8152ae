/*
 * Two outcomes, ERROR or SUCCESS, carrying no further data.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

public enum RXResponse {
    ERROR,
    SUCCESS
}

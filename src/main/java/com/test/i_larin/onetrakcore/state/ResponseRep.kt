/*
 * Pairs a TypeResponseRep outcome with an optional payload; the outcome is fixed at construction
 * while data stays writable.
 */
package com.test.i_larin.onetrakcore.state

/**
 * A repository answer: how the request ended and the data it brought, if any. An answer that is
 * not SUCCES may carry null data whatever T says, so callers check the type first.
 */
class ResponseRep<out T : Any>(typeResponseRep: TypeResponseRep, data: T?) {
    val type: TypeResponseRep = typeResponseRep

    var data: @UnsafeVariance T = uncheckedCast(data)
}

// Unbounded R: the cast is not checked, so a null passes as it did for the Java callers.
@Suppress("UNCHECKED_CAST")
private fun <R> uncheckedCast(value: Any?): R = value as R

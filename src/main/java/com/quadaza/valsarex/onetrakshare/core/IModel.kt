/*
 * Marks models handed to views: each one is Serializable and reports its ModelType.
 */
package com.quadaza.valsarex.onetrakshare.core

import java.io.Serializable

interface IModel:Serializable {
    val modelType:ModelType
}

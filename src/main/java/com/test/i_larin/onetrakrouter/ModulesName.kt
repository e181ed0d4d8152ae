/*
 * The sealed base of every routing target, so a when over its cases can be checked for
 * exhaustiveness.
 */
package com.test.i_larin.onetrakrouter

sealed class ModulesName

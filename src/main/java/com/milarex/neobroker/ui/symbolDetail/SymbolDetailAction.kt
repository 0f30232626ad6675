/*
 * Sealed base for symbol detail actions; every subclass must be declared in this package and
 * module.
 */
package com.milarex.neobroker.ui.symbolDetail

sealed class SymbolDetailAction

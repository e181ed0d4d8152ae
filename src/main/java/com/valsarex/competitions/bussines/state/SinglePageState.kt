package com.valsarex.competitions.bussines.state

/** Состояние одной страницы списка соревнований **/
open class SinglePageState

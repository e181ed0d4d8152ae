package com.valsarex.competitions.bussines.state

/** Состояние, когда произошла ошибка **/
class ErrorSinglePageState : SinglePageState()

package com.valsarex.competitions.bussines.state

/** Состояние, когда идет загрузка **/
class LoadingSinglePageState : SinglePageState()

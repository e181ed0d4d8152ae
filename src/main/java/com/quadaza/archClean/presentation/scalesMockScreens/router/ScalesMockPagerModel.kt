package com.quadaza.archClean.presentation.scalesMockScreens.router

/*
Model for pager adapter
 */


data class ScalesMockPagerModel(val pages: MockDialogPagesModel, val urlForWebView : String)

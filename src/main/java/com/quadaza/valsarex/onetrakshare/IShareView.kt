/*
 * Moxy view callback that receives a saved file's path, which may be null.
 */
package com.quadaza.valsarex.onetrakshare

import com.arellomobile.mvp.MvpView

interface IShareView : MvpView
{
	fun onFileSaved(filePath : String?)
}

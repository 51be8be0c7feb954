/*
 * Sends every presenter error to the view as a toast, and stops the view's loading indicator on
 * finish.
 */
package com.caltanor.mvplib.base

abstract class MiPersenterCallBack : BasePresenterCallBack {

    private val view: BaseView

    constructor(view: BaseView) {
        this.view = view
    }

    override fun error(message: String?) {
        this.view.showToast(message)
    }

    override fun finish() {
        this.view.stopLoading()
    }
}

package com.caltanor.mvplib.base;

/**
 * Marker type that bounds BasePresenter's model list; it declares no methods.
 */
public interface BaseModel {
}

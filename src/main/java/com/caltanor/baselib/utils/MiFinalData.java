package com.caltanor.baselib.utils;

/**
 * 常量基类
 */
public class MiFinalData {
}

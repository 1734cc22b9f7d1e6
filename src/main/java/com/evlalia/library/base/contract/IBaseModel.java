/*
 * Contract for model objects, which must provide a destroy method.
 */
package com.evlalia.library.base.contract;

/**
 * Function: Model基类
 */
public interface IBaseModel {

    void destroy();
}

/*
 * Declares the callback through which the splash screen receives its ad result.
 */
package com.bralarex.lfs.start;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.StartADResult;

public interface IStartView extends IBaseView {
    void showADData(StartADResult data);
}

/*
 * Holds a list of JobBeen in data; unlike its siblings it extends no base result class.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.JobBeen;

import java.util.List;

public class JobResult {
    List<JobBeen>data;

    public List<JobBeen> getData() {
        return data;
    }

    public void setData(List<JobBeen> data) {
        this.data = data;
    }
}

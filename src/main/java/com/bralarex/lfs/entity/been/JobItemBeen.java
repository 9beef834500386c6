package com.bralarex.lfs.entity.been;

/**
 * One job of the job_json asset: id is what set-career sends, name is shown.
 */
public class JobItemBeen {

    int id;
    String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

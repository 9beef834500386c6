package com.bralarex.lfs.entity.been;

/**
 * Profile fields of the edit screen, as the set-* requests send them.
 */
public class UserBeen {

    String portrait;
    String nick;
    // 1 男, 2 女, 0 not set
    int sex;
    // yyyy-MM-dd
    String birth;
    // 1-based position in EditUserPresent.getEducationData(), 0 not set
    int edu;
    // id of a JobItemBeen, 0 not set
    int career;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getEdu() {
        return edu;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public int getCareer() {
        return career;
    }

    public void setCareer(int career) {
        this.career = career;
    }
}

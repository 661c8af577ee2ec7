package com.samsung.android.voc.club.bean.msg;

/**
 * Posted on RxBus when a message tab has loaded its newest message: the id of that message per
 * tab (notice, mine, private), 0 where the tab did not report; MessageManager keeps it as read.
 */
public class MsgEvent {
    private int idNotifi;
    private int idMine;
    private int idPrivate;

    public int getIdNotifi() {
        return idNotifi;
    }

    public void setIdNotifi(int idNotifi) {
        this.idNotifi = idNotifi;
    }

    public int getIdMine() {
        return idMine;
    }

    public void setIdMine(int idMine) {
        this.idMine = idMine;
    }

    public int getIdPrivate() {
        return idPrivate;
    }

    public void setIdPrivate(int idPrivate) {
        this.idPrivate = idPrivate;
    }
}

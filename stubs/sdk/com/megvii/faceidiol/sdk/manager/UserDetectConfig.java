/*
 * Stand-in (see IDCardManager): how the card is to be read.
 */
package com.megvii.faceidiol.sdk.manager;

public class UserDetectConfig {

    private int screenDirection;
    private int captureImage;

    public void setScreenDirection(int screenDirection) {
        this.screenDirection = screenDirection;
    }

    /**
     * 0 both sides' images, 1 the portrait side's, 2 the emblem side's.
     */
    public void setCaptureImage(int captureImage) {
        this.captureImage = captureImage;
    }

    public int getCaptureImage() {
        return captureImage;
    }
}

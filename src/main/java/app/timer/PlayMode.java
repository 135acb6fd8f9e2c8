/*
 * Maps player modes to stored integers and back.
 */
package app.timer;

/**
 * 播放模式
 */
public enum PlayMode {
    LOOP(0), SHUFFLE(1), SINGLE(2);

    private int value;

    private PlayMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Any number other than 1 or 2, for example 0 or 7, maps to LOOP.
     */
    public static PlayMode valueOf(int mode) {
        switch (mode) {
            case 1:
                return SHUFFLE;
            case 2:
                return SINGLE;
            default:
                return LOOP;
        }
    }

}

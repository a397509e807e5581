package com.lorsara.lib.mtjava.keyframe;

import java.util.List;

public class KeyframeChannel {

    private final List<Keyframe> keyframes;

    /**
     * The list is copied, so later changes to it do not reach the channel.
     */
    public KeyframeChannel(List<Keyframe> keyframes) {
        this.keyframes = List.copyOf(keyframes);
    }

    public List<Keyframe> getKeyframes() {
        return keyframes;
    }
}

/*
 * Serializable item that supplies its display text through getName.
 */
package com.pritaro.romancesteward.View;

import java.io.Serializable;

public interface WheelItem extends Serializable {
    String getName();
}

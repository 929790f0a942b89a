/*
 * Adds nothing to BaseApplicationLogic; the inherited behavior runs unchanged.
 */
package com.dratelor.mix.modularization;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;

public class MessageApplicationLogic extends BaseApplicationLogic {
}

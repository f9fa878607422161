package com.quadalio.accelerator.model;

/**
 * EventBus event posted after a login stores the user; HomeActivity refreshes its login state on it.
 */
public class TokenNotice {
}

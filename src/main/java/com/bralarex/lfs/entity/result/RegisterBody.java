package com.bralarex.lfs.entity.result;

/**
 * Named only by a result the app does not request; no fields are used.
 */
public class RegisterBody {

}

/*
 * Declares no members, so an instance carries nothing beyond its type.
 */
package com.bralarex.lfs.entity.event;

public class InviteCodeEvent
{
}

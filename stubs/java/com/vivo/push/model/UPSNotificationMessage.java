// Stand-in for vivo Push (com.vivo.push, vendor SDK): the clicked-notification type of the vivo receiver callback (no vivo push here).
package com.vivo.push.model;

public class UPSNotificationMessage {
}

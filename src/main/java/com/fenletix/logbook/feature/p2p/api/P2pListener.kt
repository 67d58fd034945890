/*
 * Empty base type shared by the message and peer listener interfaces.
 */
package com.fenletix.logbook.feature.p2p.api

interface P2pListener

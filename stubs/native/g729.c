/*
 * libg729: a plain stand-in for the closed G.729 codec library that com.GardeMex.GardeMex loads
 * before the native SIP engine (and its audio device), used by the app under Robolectric here
 * (see APP.md, "stubs/native"). The engine stand-in (dialer_agent.c) passes its audio through
 * unencoded, so this library is empty: it only has to exist and load.
 */

package com.draviren.smartjobcard.Manager;

public final class Config {
    /**
     * Request paths are appended directly, so this must end with "/". The system property
     * smartjobcard.baseDomain replaces it, e.g. to reach the stub back end on this machine.
     */
    public static final String BASE_DOMAIN = System.getProperty("smartjobcard.baseDomain", "https://api.jobcards.example/JOB_CARD_TEST/app/");

}

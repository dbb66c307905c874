package com.draviren.smartjobcard.Manager;

public final class Config {
    /**
     * Request paths are appended directly, so this must end with "/".
     */
    public static final String BASE_DOMAIN = "https://api.jobcards.example/JOB_CARD_TEST/app/";

}

package platform.loyalty.sdk.core.scrapper;

import app.main.Scrapper;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

/**
 * Implemented by the application that hosts the mall opening-hours component.
 */
public interface ScrapperDependencies {
    Scrapper getScrapper();

    RightOptionsMenuHandler getRightOptionsMenuHandler();
}

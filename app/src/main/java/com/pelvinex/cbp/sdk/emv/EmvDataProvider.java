/*
 * Bundles the token, data group, TVL and settings stores with the crypto service, so the kernel
 * takes a single constructor argument. SessionStatus uses the token store for ATC updates and
 * records, the settings store for the TVL cap, the TVL store to log each payment and the crypto
 * service for the cryptogram.
 */
package com.pelvinex.cbp.sdk.emv;

import com.pelvinex.cbp.sdk.crypto.CryptoService;
import com.pelvinex.cbp.sdk.db.dao.DataGroupDao;
import com.pelvinex.cbp.sdk.db.dao.SettingsDao;
import com.pelvinex.cbp.sdk.db.dao.TokenDao;
import com.pelvinex.cbp.sdk.db.dao.TvlDao;

/** The stores and the crypto the payment kernel works with. */
public class EmvDataProvider {
    private final TokenDao tokenDao;
    private final DataGroupDao dataGroupDao;
    private final TvlDao tvlDao;
    private final SettingsDao settingsDao;
    private final CryptoService cryptoService;

    public EmvDataProvider(TokenDao tokenDao, DataGroupDao dataGroupDao, TvlDao tvlDao, SettingsDao settingsDao,
                           CryptoService cryptoService) {
        this.tokenDao = tokenDao;
        this.dataGroupDao = dataGroupDao;
        this.tvlDao = tvlDao;
        this.settingsDao = settingsDao;
        this.cryptoService = cryptoService;
    }

    public TokenDao getTokenDao() {
        return tokenDao;
    }

    public TvlDao getTvlDao() {
        return tvlDao;
    }

    public SettingsDao getSettingsDao() {
        return settingsDao;
    }

    public CryptoService getCryptoService() {
        return cryptoService;
    }
}

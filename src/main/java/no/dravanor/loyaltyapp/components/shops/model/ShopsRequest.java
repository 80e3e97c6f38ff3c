/*
 * Request wrapper that fetches the store list through a ShopsDataSource. The refresh-token
 * delegate is handed to BaseRequest.
 */
package no.dravanor.loyaltyapp.components.shops.model;

import java.util.List;

import io.reactivex.Single;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;

import shared.app.core.common.data.request.BaseRequest;

public final class ShopsRequest extends BaseRequest<List<? extends Shop>> {
    private final ShopsDataSource dataSource;

    public ShopsRequest(ShopsDataSource dataSource, OperationHost refreshTokenDelegate) {
        super(refreshTokenDelegate);

        this.dataSource = dataSource;
    }

    public final Single<List<Shop>> fetchShops() {
        // The base class's commonTransformer is applied to the data source's Single. The raw type
        // lets the result be returned as Single<List<Shop>>.
        Single shops = this.dataSource.getShops()
                .compose(this.commonTransformer());

        return shops;
    }
}

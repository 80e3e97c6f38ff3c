package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodePresenter;

/**
 * Entry points for the member card screen: one presenter accessor and the injector for the
 * QR-code activity.
 */
public interface MemberCardComponent {
  MemberCardQrCodePresenter memberCardPresenter();

  void inject(MemberCardQrCodeActivity activity);
}

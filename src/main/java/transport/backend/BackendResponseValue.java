/*
 * Immutable value for BackendResponse holding a status code and the wait before the next request,
 * with status equality, hashing and naming delegated to ResponseStatusUtils.
 */
package transport.backend;

import transport.util.ResponseStatusUtils;

public final class BackendResponseValue extends BackendResponse {

  public final int status;
  public final long nextRequestWaitMillis;

  public BackendResponseValue(
       final int status,
      final long nextRequestWaitMillis) {
    // A zero status is rejected with NullPointerException, so zero plays the role of a missing
    // status.
    if (status == 0) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BackendResponse) {
      BackendResponse that = (BackendResponse) o;
      return (ResponseStatusUtils.equal(this.status, that.getStatus()))
           && (this.nextRequestWaitMillis == that.getNextRequestWaitMillis());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ResponseStatusUtils.hash(this.status);
    h$ *= 1000003;
    // Folds the long into the hash by xoring its high and low halves; the compound ^= narrows the
    // long result to int.
    h$ ^= (nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis;
    return h$;
  }

  @Override
  public String toString() {
    return "BackendResponse{"
         + "status=" + ResponseStatusUtils.name(status) + ", "
         + "nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }

  @Override
  public int getStatus() {
    return status;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

}

package com.alraro.support;

/**
 * Value type of the two StateHolders locals, whose defaults are null; no caller uses a member of it.
 */
interface hD1 {
}

package com.pelvinex.pushprovisioning.linkoptions.view
